package com.zalbevia.teacher.adapter4;

/**
 * Empty package-private class with no fields, constructors or methods.
 */
class PlaceholderThree {
}
