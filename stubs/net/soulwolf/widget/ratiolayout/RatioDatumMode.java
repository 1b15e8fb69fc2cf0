// Stand-in for ratiolayout's RatioDatumMode (not served by any registry): which side stays as measured.
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    DATUM_WIDTH, DATUM_HEIGHT
}
