// Stand-in for DataFixerUpper's DynamicOps: a tree format.
package com.mojang.serialization;

public interface DynamicOps<T> {}
