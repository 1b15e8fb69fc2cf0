// Stand-in for RongCloud IMKit's RongContext (not served by any registry): the kit's shared context object.
package io.rong.imkit;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }
}
