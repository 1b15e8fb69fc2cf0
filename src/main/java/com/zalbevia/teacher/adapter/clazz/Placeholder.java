/*
 * Declares an empty package-private class with no members.
 */
package com.zalbevia.teacher.adapter.clazz;

class Placeholder {
}
