// Stand-in for the host's dialog marker interface.
package wow.basic.dialog;

public interface DialogInterface {
}
