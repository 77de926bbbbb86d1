// Stand-in for a bundled protobuf base class; g() builds a message around a number.
package com.google.protobuf;

public abstract class q0_2 {
    public q0_2(int unused) {
    }

    public static String g(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
