package com.zalbevia.teacher.live.history;

import java.util.HashMap;

/**
 * Fixed showType-to-label table. The keys are cast to byte so they match Byte lookups.
 */
final class ShowTypeLabels2 extends HashMap<Byte, String>{

    ShowTypeLabels2(){
        put((byte)8,"班级成员可看");
        put((byte)12,"校区成员可看");
        put((byte)16,"全校区成员可看");
        put((byte)20,"所有人可看");
    }
}
