/* Stand-in for me.jessyan:rxerrorhandler, which no registry serves: the type is injected, no member is called. */
package me.jessyan.rxerrorhandler.core;

public final class RxErrorHandler {
}
