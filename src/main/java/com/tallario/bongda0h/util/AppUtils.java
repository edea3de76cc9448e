package com.tallario.bongda0h.util;

public class AppUtils extends UserSession {
}
