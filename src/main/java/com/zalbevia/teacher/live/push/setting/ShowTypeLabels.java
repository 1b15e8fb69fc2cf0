/*
 * Fixed map from show-type byte to label, filled once in an instance initializer.
 */
package com.zalbevia.teacher.live.push.setting;

import java.util.HashMap;

final class ShowTypeLabels extends HashMap<Byte, String> {
    {
        put((byte) 8, "班级成员可看");
        put((byte) 12, "校区成员可看");
        put((byte) 16, "全校区成员可看");
        put((byte) 20, "所有人可看");
    }
}
