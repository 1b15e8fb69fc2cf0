/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalbevia.teacher.adapter4;

class Placeholder {
}
