/*
 * Declares int function IDs, named after workflow events and settings, as constants for
 * implementers to share.
 */
package lorreVel.components;

public interface Constants
{

    //Auflistung der nötigen function-IDs für den WorkFlow

    int FUNCTION_values           = 2;
    /**
     * IDs run from 4 to 17 with no gaps, and 3 is skipped after FUNCTION_values = 2, so each name
     * has its own number.
     */
    int FUNCTION_statusChanged    = 4;
    int FUNCTION_autoPrint        = 5;
    int FUNCTION_setConstraints   = 6;
    int FUNCTION_ARPConfiguration = 7;
    int FUNCTION_countReached     = 8;
    int FUNCTION_setSensorIDs     = 9;
    int FUNCTION_setFlashUpdate   = 10;
    int FUNCTION_setUsage         = 11;
    int FUNCTION_setSettings      = 12;
    int FUNCTION_setError         = 13;
    int FUNCTION_setSensor        = 14;
    int FUNCTION_temperatureSensor= 15;
    int FUNCTION_setOptions       = 16;
    int FUNCTION_leak             = 17;
}
