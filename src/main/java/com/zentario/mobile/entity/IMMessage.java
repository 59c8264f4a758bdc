package com.zentario.mobile.entity;

public class IMMessage {
}
