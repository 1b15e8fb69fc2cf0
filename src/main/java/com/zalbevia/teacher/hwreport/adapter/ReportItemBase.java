/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalbevia.teacher.hwreport.adapter;

class ReportItemBase {
}
