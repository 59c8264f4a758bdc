package com.zentario.mobile.view.activity;

/**
 * 新建/编辑记录 from a related list whose object has at most one record type: the same form as
 * MasterSalveActivity, which RecordtypeActivity opens with the same extras once a type is chosen
 * ("prefix", "objapiname", "RecordTypeID", "caeid", "caename", "relationfieldid"). The extras go
 * on to CreateAndEditFragment together with the page layout the server answers.
 */
public class CreateAndEditActivity extends MasterSalveActivity {
}
