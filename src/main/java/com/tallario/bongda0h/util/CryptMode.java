/*
 * Picks which direction AesCipher.process runs, encrypt or decrypt.
 */
package com.tallario.bongda0h.util;

enum CryptMode {
    ENCRYPT ,
    DECRYPT;
}
