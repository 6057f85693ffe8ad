/*
 * Holds shared int codes and, by extending DialogInterface, passes them to any class that
 * implements it. They are two device mode values, single-bit option flags and numeric IDs for
 * wizard steps.
 */
package lorreVel.components;

import wow.basic.dialog.DialogInterface;

public interface ARP_Constants extends DialogInterface{
    int WEASY_SIMULATOR = 0;
    int WEASY_DEVICE_BT = 1;

    /**
     * Each option is its own bit, so several can be OR-ed into one int and tested with AND; for
     * example, OPT_MICRO_LEAK | OPT_MICRO_OIL34 gives 1 | 4 = 5.
     */
    int OPT_MICRO_LEAK      = 1 << 0;
    int OPT_MICRO_FLUSH     = 1 << 1;
    int OPT_MICRO_OIL34     = 1 << 2;
    int OPT_MICRO_REF_ID    = 1 << 3;
    
   /**
    * Wizard IDs lie between 50005 and 50067, and all of them are distinct, so a new ID needs a
    * number not yet taken.
    */
   int WIZARD_WAIT  = 50005;    

   int WIZARD_CONFIGURE_2700PC_SERIAL 	= 50028;
   int WIZARD_CONFIGURE_2700PC_BT 		= 50030;
   int WIZARD_SEARCHING_2700PC_SERIAL	= 50031;
   int WIZARD_SEARCHING_2700PC_BT		= 50033;
   int WIZARD_NOTFOUND_2700PC_SERIAL	= 50034;
   int WIZARD_NOTFOUND_2700PC_BT		= 50036;
   int WIZARD_FOUND_2700PC_SERIAL		= 50037;
   int WIZARD_FOUND_2700PC_BT			= 50039;
   int WIZARD_CONFIGURE_ADP_VIRTUAL		= 50040;
   int WIZARD_ADD_TEMP_SENSOR_INFO		= 50041;
   int WIZARD_ADD_TEMP_SENSOR_SELECTION	= 50042;
   int WIZARD_ADD_TEMP_SENSOR_TYPE		= 50043;
   
   int WIZARD_CALIBRATE_CYLINDER_FIRST_STEP	  = 50044;
   int WIZARD_CALIBRATE_CYLINDER_SECOND_STEP  = 50045;
   int WIZARD_CALIBRATE_CYLINDER_WAITING	  = 50046;
   /**
    * FAILED uses 50052, so numbers here do not follow declaration order; 50047 comes on the next
    * line.
    */
   int WIZARD_CALIBRATE_CYLINDER_FAILED	  	  = 50052;
   int WIZARD_CALIBRATE_FINISHED				= 50047;
   int WIZARD_CALIBRATE_OPEN_VALVES			= 50048;
   int WIZARD_CALIBRATE_TARE_ALL				= 50049;
   int WIZARD_CALIBRATE_SPAN_ALL				= 50050;
   
   int WIZARD_PASSWORD 						= 50051;
   int WIZARD_COPY_FIRMWARE_INFO   			= 50053;
   int WIZARD_COPY_FIRMWARE_SELECTION   		= 50054; 
   int WIZARD_COPY_FIRMWARE_FINISHED 			= 50055;
   int WIZARD_COPY_FIRMWARE_FAILED 			= 50056;
   int WIZARD_COPY_FIRMWARE_EXISTS 			= 50057;
   
   int WIZARD_CHARGEREST_START 				= 50058;
   int WIZARD_LEAK_WARNING 						= 50059; 
   int WIZARD_CHARGEREST_START_MOTOR 			= 50060; 
   int WIZARD_CHARGEREST_OPEN_ND 				= 50061; 
   int WIZARD_CHARGEREST_FINISHED 				= 50062; 
   int WIZARD_CHARGEREST_FAILED 				= 50063; 
  
   
   /**
    * 50064 to 50067 are spread out of order: 50065 and 50066 are here, while 50064 and 50067
    * belong to the firmware update below.
    */
   int WIZARD_CALIBRATE_CYLINDER_THIRD_STEP		 = 50065;
   int WIZARD_CALIBRATE_DISCONNECT_NO = 50066;

   
   int WIZARD_UPDATE_FIRMWARE                  =50064;
   int WIZARD_UPDATE_FIRMWARE_FINISHED         =50067;
}
