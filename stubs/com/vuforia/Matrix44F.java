// Stand-in for Vuforia's 4x4 matrix (the Vuforia AR engine is not served); the app only holds one.
package com.vuforia;

public class Matrix44F {
}
