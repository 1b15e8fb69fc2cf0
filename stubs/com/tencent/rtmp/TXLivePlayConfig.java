// Stand-in for LiteAV's TXLivePlayConfig (not served by any registry): player settings (none are used by the stand-in player).
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
