/*
 * A Random subclass whose next(nbits) draws bits from a ring of 16 longs, so inherited methods
 * such as nextInt use it. Each call mixes three entries and steps the index back one slot.
 */
package com.gmail.s.birchyboy.Viruses;

import java.util.Random;

public class WELL512 extends Random {
    private static final long serialVersionUID = 1L;

    private long[] state = new long[16];
    private int index = 0;

    public WELL512() {
        seed(new Random().nextInt());
    }

    public WELL512(int seed) {
        seed(seed);
    }

    private void seed(int seed) {
        // A zero seed becomes -1. Then (seed|1) is -1 and the shift gives -4, so entry i is 4*i,
        // and entry 0 is always 0.
        if(seed==0){
            seed -=1;
        }
        for(int i=0;i<16;i++){
            state[i] = (seed | 1) * ((seed | 1) << 2) * i;
        }
    }

    @Override
    protected int next(int nbits) {
        long current = state[index];
        long tap1 = state[(index + 13) & 15];
        long newV1 = current ^ tap1 ^ (current << 16) ^ (tap1 << 15);
        long tap2 = state[(index + 9) & 15];
        long newV0 = tap2 ^ (tap2 >> 11);
        current = newV0 ^ newV1;
        state[index] = current;
        long newVal = current ^ ((current << 5) & 0xDA442D24L);
        // Adding 15 and masking with 15 steps back one slot with wrap-around, so index 0 goes to
        // 15.
        index = (index + 15) & 15;
        current = state[index];
        state[index] = current ^ newV1 ^ newVal ^ (current << 2) ^ (newV1 << 18) ^ (newV0 << 28);
        // Casting to int keeps the low 32 bits of the updated entry; the shift returns the top nbits of them.
        return (int) state[index] >>> (32 - nbits);
    }
}
