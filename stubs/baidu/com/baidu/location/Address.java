// Stand-in for the Baidu location SDK's structured address: here only the full address text.
package com.baidu.location;

public class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
