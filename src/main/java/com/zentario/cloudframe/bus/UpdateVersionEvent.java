/*
 * DataEvent whose payload is an UpdateModel; it adds no fields of its own.
 */
package com.zentario.cloudframe.bus;

import com.zentario.cloudframe.model.UpdateModel;

public class UpdateVersionEvent extends DataEvent<UpdateModel>
{

}
