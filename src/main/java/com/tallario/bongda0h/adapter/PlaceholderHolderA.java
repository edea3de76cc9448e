package com.tallario.bongda0h.adapter;

/**
 * Empty package-private class with no fields, constructors or methods declared.
 */
class PlaceholderHolderA {
}
