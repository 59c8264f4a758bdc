// Stand-in for SwipeMenuListView 1.3 (com.baoyz.swipemenulistview) SwipeMenu: the menu of one row, a type in the click
// callback. The project sets no menu creator, so menus stay empty.
package com.baoyz.swipemenulistview;

public class SwipeMenu {
}
