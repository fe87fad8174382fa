/*
 * Infection states a player can hold, each carrying a fixed integer value.
 */
package com.gmail.s.birchyboy.Viruses;

public enum VirusType {
    HEALTHY(0), SWINEFLU(1), COLD(2), UNKNOWN(3);
    private int value;
    private VirusType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
