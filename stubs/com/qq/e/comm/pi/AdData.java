package com.qq.e.comm.pi;

/** Stand-in for the GDT SDK's AdData: the price facts of a loaded ad. */
public interface AdData {

    int getECPM();

    String getECPMLevel();
}
