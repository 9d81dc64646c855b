// Stand-in for the renamed Kotlin runtime's Random; hands on to kotlin-stdlib's default one.
package c.e;

import kotlin.random.Random;

public class c_2 extends Random {

    public static final c_2 c_4 = new c_2();

    @Override
    public int nextBits(int bitCount) {
        return Random.Default.nextBits(bitCount);
    }
}
