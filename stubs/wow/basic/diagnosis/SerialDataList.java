// Stand-in for the host's list of live diagnosis data.
package wow.basic.diagnosis;

public class SerialDataList {
}
