package com.torrimex.adapter;

/**
 * 属性信息 childHolder: the tag of a field row. BeauDetailAdapter builds each row anew, so the
 * holder keeps no views.
 */
class childHolder {
}
