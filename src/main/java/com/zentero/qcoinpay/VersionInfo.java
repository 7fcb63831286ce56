/*
 * Package-visible version string of this payment module, a compile-time constant.
 */
package com.zentero.qcoinpay;

final class VersionInfo {
    static final String version = "1.0.0";
}
