// Stand-in for ratiolayout's RatioDatumMode under its shrunk name (not served by any registry).
package net.soulwolf.widget.ratiolayout;

public enum b_2 {
    DATUM_WIDTH, DATUM_HEIGHT
}
