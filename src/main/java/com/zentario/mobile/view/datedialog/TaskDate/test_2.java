/*
 * Declares an empty class with no members or behaviour.
 */
package com.zentario.mobile.view.datedialog.TaskDate;

public class test_2 {

}
