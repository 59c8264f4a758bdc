/*
 * Response model holding data as a list of com.torrimex.model.Data.
 */
package com.torrimex.bean;

import java.util.List;

public class SelectLikeYou {

	public List<com.torrimex.model.Data> data;

}
