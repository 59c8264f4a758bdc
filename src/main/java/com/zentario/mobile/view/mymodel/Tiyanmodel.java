package com.zentario.mobile.view.mymodel;

import java.util.List;

public class Tiyanmodel {
	public List<shuju> ids;

}
