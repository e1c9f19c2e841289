package com.squareup.loader;

/** The dispatcher that hands request messages to its handler thread. */
final class Dispatcher {
}
