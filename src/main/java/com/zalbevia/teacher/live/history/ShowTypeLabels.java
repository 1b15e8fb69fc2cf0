package com.zalbevia.teacher.live.history;

import java.util.HashMap;

/**
 * Fixed showType-to-label table. Keys are Byte, so a lookup only matches when it passes a byte
 * value that autoboxes to Byte.
 */
final class ShowTypeLabels extends HashMap<Byte, String> {
	ShowTypeLabels() {
		put((byte) 8, "班级成员可看");
		put((byte) 12, "校区成员可看");
		put((byte) 16, "全校区成员可看");
		put((byte) 20, "所有人可看");
	}
}
