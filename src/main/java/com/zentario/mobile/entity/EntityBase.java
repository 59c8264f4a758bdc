package com.zentario.mobile.entity;

public class EntityBase {
}
