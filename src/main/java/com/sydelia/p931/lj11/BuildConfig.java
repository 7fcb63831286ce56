package com.sydelia.p931.lj11;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
	public static final boolean DEBUG = false;
}
