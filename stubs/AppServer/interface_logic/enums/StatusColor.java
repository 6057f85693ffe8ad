// Stand-in for the host's status display colours.
package AppServer.interface_logic.enums;

public enum StatusColor {
	GREEN, YELLOW, RED
}
