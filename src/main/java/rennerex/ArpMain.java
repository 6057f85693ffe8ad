/*
 * A Swing test window that drives a serial-attached machine through an ArpComm instance and shows
 * what the machine reports back. The constructor builds the controls, lets the user pick a
 * Bluetooth or COM port, opens communication with this window registered as callback, and starts a
 * 100 ms timer that copies cached readings into two text areas. Buttons and the command combo
 * build a command byte plus an optional short array and pass it to send(), which first links with
 * command 23 whenever testArp.connected is false. ArpComm reports back through the callback
 * methods, which either cache readings for the timer or write results into the param6 field.
 */
package rennerex;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

import wow.basic.communication.SerialPortInfo;

/**
 * The window is both the user interface and the single listener for every ArpComm callback
 * interface it implements, so the same instance is passed wherever a callback is needed.
 */
public class ArpMain extends JFrame implements LostCommunicationCallbackAdapter, EvacuationCallback, RecoverCallback, ChargeRefrigerantCallback, ChargeOilCallback, LeakTestCallback{


	/**
	 * Holds the five command names; the Send handler chooses its branch by comparing the selected
	 * string with fixed literals.
	 */
	JComboBox commandoCombo;
	JComboBox operationCombo;
	JComboBox param1;
	ArpComm testArp;
	JTextArea response;
	byte[] respByte;
	/**
	 * Refresh timer for the value panels; the DISCONNECT branch stops it and connect() starts it
	 * again.
	 */
	Timer t;
	JTextArea dataText;
	JTextArea sensorValues;
	JTextArea machineStatusValues;
	/**
	 * This and the following measurement fields are written only by setValues and read by the
	 * timer, so the panels show the last reported sample until a new one arrives.
	 */
	private double suctionPressure;
	private MachineStatus machineStatus;
	private int errorCode;
	private double ambientTemperature;
	JTextField param2;
	JTextField param3;
	JTextField param4;
	JTextField param5;
	JTextField param6;
	JTextField sensorInterval;
	private double dischargePressure;
	private double oilLevel1;
	private double oilLevel2;
	private double oilLevel3;
	private double oilLevel4;
	private double recoveredOilLevel;
	private double ambientHumidity;
	private double vehicleTemperature0;
	private double vehicleTemperature1;
	private double vehicleTemperature2;
	private double vehicleTemperature3;
	private double vehicleTemperature4;
	private double vehicleTemperature5;
	private double vehicleTemperature6;
	private double vehicleTemperature7;
	private double cylinderCapacity;
	private double totalRefrigerantWeight;
	private int totalMachineRunningTime;
	private int totalRefrigerantCharged;
	private int totalRefrigerantRecovered;
	private int totalOilInjected;
	private int totalDyeInjected;
	private int serviceHoursUsed;
	private int elapsedTimeOfCurrentOperation;
	private int currentRecoverOperationCycle;
	private int idOfLastOperationPerformed;
	private double refrigerantChargedAmount;
	private double refrigerantRecoveredAmount;
	private double refrigerantTransferredAmount;
	private double dyeInjectedAmount;
	private double oilInjectedAmount;
	private int countdownTimer;
	private double currentOilRecoveredAmount;
	private double cylinderPressure;
	/**
	 * Kept after the constructor so the update thread can reopen exactly the port the user chose.
	 */
	private SerialPortInfo selectedPort;


	public ArpMain(){
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Test program COOLIUS");
		String[] commandos = {"LINK", "DISCONNECT", "OPTIONS", "UPDATE", "SEND FILE"};
		commandoCombo = new JComboBox(commandos);
		getContentPane().setLayout(new BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));
		add(commandoCombo);
		JPanel buttonPanel = new JPanel();
		JButton setParams = new JButton("Set Params");
		buttonPanel.add(setParams);
		JButton start = new JButton("Start");
		buttonPanel.add(start);
		JButton stop = new JButton("Stop");
		buttonPanel.add(stop);
		JButton send = new JButton("Send");
		buttonPanel.add(send);
		add(buttonPanel);

		add(new JLabel("Set Params"));
		operationCombo = new JComboBox (new String[]{"Evacuation", "Recover", "Charge Refrigerant", "Inject Oil", "Inject Dye", "Recycle", "Flush", "Transfer"});
		add(operationCombo);
		param1 = new JComboBox (new String[]{"Suction", "Discharge", "Both"});
		add(param1);
		param2 = new JTextField("10");
		add(param2);
		param3 = new JTextField("30");
		add(param3);
		param4 = new JTextField("0");
		add(param4);
		param5 = new JTextField("0");
		add(param5);
		param6 = new JTextField("0");
		add(param6);
		add(new JLabel("Sensor interval ms"));
		JPanel sensorPanel = new JPanel();
		sensorPanel.setLayout(new BoxLayout(sensorPanel, BoxLayout.X_AXIS));
		JButton sensor = new JButton("Set");
		sensorPanel.add(sensor);
		sensorInterval = new JTextField("1000");
		sensorPanel.add(sensorInterval);
		add(sensorPanel);

		add(new JLabel("Sensor values / machine status"));
		JPanel valuePanel = new JPanel();
		sensorValues = new JTextArea();
		sensorValues.setMinimumSize(new Dimension(100,300));
		valuePanel.add(sensorValues);
		machineStatusValues = new JTextArea();
		machineStatusValues.setMinimumSize(new Dimension(100,300));
		valuePanel.add(machineStatusValues);
		add(new JScrollPane(valuePanel));
		dataText = new JTextArea();
		JScrollPane sp = new JScrollPane(dataText);
		sp.setPreferredSize(new Dimension(2000,200));
		sp.setMaximumSize(new Dimension(2000,200));
		add(sp);
		response = new JTextArea();

		// ArpComm gets the log area created above, so dataText must exist before this line.
		testArp = new ArpComm(dataText);
		// Bluetooth ports are tried first, and COM ports only when that lookup returns null or no
		// ports. If both do, the program exits with status -1 whatever the dialog answer.
		SerialPortInfo[] ports = testArp.getPortsBT();
		if (ports == null || ports.length == 0){
			ports = testArp.getPortsCOM();
			if (ports == null || ports.length == 0){
				JOptionPane.showConfirmDialog(this, "No supported stack installed or no dongle available", "Error", JOptionPane.YES_NO_OPTION);
				System.exit(-1);
			}
		}

		JComboBox portsCombo = new JComboBox();
		for (SerialPortInfo si: ports){
			// Each entry is the port name plus part of the first port-data string: a string of 20
			// or more characters shows only characters 8 to 19, e.g. 12 characters from a
			// 30-character string; shorter strings are shown whole.
			portsCombo.addItem(si.getPortName()+"-"+(si.getPortData()[0].length()>=20 ? si.getPortData()[0].substring(8, 20) : si.getPortData()[0]));
		}

		// Only an explicit Cancel exits; closing the dialog returns CLOSED_OPTION, so the program
		// goes on with the combo's default selection, index 0.
		int port = JOptionPane.showConfirmDialog(this, portsCombo, "Devices", JOptionPane.OK_CANCEL_OPTION);
		if(port == JOptionPane.CANCEL_OPTION)
			System.exit(0);
		System.out.println("choosen:"+portsCombo.getSelectedIndex());

		try{
			dataText.append("Trying to open communication...");
			// The port list is never empty here, so the selection is a valid index.
			selectedPort = ports[portsCombo.getSelectedIndex()];
			// This window serves as both callback arguments, so loss-of-communication and value
			// reports reach the same object.
			testArp.openCommunication(selectedPort, this, this);
			dataText.append("\n...communication open");
		}catch (SerialCommunicationException e2){
			e2.printStackTrace();
			dataText.append(e2.getLocalizedMessage());
		} catch (ArpException e) {
			e.printStackTrace();
		}
		// Registers this window as listener and the log area for incoming data; it runs after the
		// open attempt whether or not that attempt succeeded.
		testArp.start(dataText, this);

		int delay = 100; //milliseconds
		ActionListener taskPerformer = new ActionListener() {
			// Each tick rebuilds both texts from the cached fields rather than appending, so the
			// panels always show one snapshot.
			public void actionPerformed(ActionEvent evt) {
				String out = "Suction Pressure kPa: "+suctionPressure;
				out = out + "\nAmbient Temperature °C: "+ambientTemperature;
				out = out + "\ndischargePressure: "+dischargePressure;
				out = out + "\noilLevel1: "+oilLevel1;
				out = out + "\noilLevel2: "+oilLevel2;
				out = out + "\noilLevel3: "+oilLevel3;
				out = out + "\noilLevel4: "+oilLevel4;
				out = out + "\nrecoveredOilLevel: "+recoveredOilLevel;
				out = out + "\nambientHumidity: "+ambientHumidity;
				out = out + "\nvehicleTemp: "+vehicleTemperature0+", "+vehicleTemperature1+", "+vehicleTemperature2+", "+vehicleTemperature3+", "+vehicleTemperature4+", "+vehicleTemperature5+", "+vehicleTemperature6+", "+vehicleTemperature7;
				out = out + "\ncylinderCapacity: "+cylinderCapacity;
				out = out + "\ntotalRefrigerantWeight: "+totalRefrigerantWeight;
				out = out + "\ntotalMachineRunningTime: "+totalMachineRunningTime;
				out = out + "\ntotalRefrigerantCharged: "+totalRefrigerantCharged;
				out = out + "\ntotalRefrigerantRecovered: "+totalRefrigerantRecovered;
				out = out + "\ntotalOilInjected: "+totalOilInjected;
				out = out + "\ntotalDyeInjected: "+totalDyeInjected;
				out = out + "\nserviceHoursUsed: "+serviceHoursUsed;
				out = out + "\nelapsedTimeOfCurrentOperation: "+elapsedTimeOfCurrentOperation;
				out = out + "\ncurrentRecoverOperationCycle: "+currentRecoverOperationCycle;
				out = out + "\nidOfLastOperationPerformed: "+idOfLastOperationPerformed;
				out = out + "\nrefrigerantChargedAmount: "+refrigerantChargedAmount;
				out = out + "\nrefrigerantRecoveredAmount: "+refrigerantRecoveredAmount;
				out = out + "\nrefrigerantTransferredAmount: "+refrigerantTransferredAmount;
				out = out + "\ndyeInjectedAmount: "+dyeInjectedAmount;
				out = out + "\noilInjectedAmount: "+oilInjectedAmount;
				out = out + "\ncountdownTimer: "+countdownTimer;
				out = out + "\nrecoveredOilAmount: "+currentOilRecoveredAmount;
				out = out + "\ncylinderPressure: "+cylinderPressure;
				sensorValues.setText(out);
				// machineStatus stays null until the first setValues call, so the status panel
				// remains empty until then.
				if (machineStatus != null){
					out = "Running: "+machineStatus.getMachineStatus(0);
					out = out + "\nLast op. Completed w/o error: "+machineStatus.getMachineStatus(2);
					out = out + "\nPause: "+machineStatus.getMachineStatus(1);
					out = out + "\nInternal Error: "+machineStatus.getMachineStatus(3);
					out = out + "\nParam Error: "+machineStatus.getMachineStatus(4);
					out = out + "\nLast op. failed: "+machineStatus.getMachineStatus(5);
					out = out + "\nError code: "+errorCode;
					out = out + "\nPrinter is operating: "+machineStatus.getMachineStatus(6);
					out = out + "\nRefrigerant low: "+machineStatus.getMachineStatus(7);
					out = out + "\nRefrigerant empty: "+machineStatus.getMachineStatus(8);
					out = out + "\nOil Vessel #1 low: "+machineStatus.getMachineStatus(9);
					out = out + "\nOil Vessel #1 empty: "+machineStatus.getMachineStatus(10);
					out = out + "\nOil Vessel #2 low: "+machineStatus.getMachineStatus(11);
					out = out + "\nOil Vessel #2 empty: "+machineStatus.getMachineStatus(12);
					out = out + "\nOil Vessel #3 low: "+machineStatus.getMachineStatus(13);
					out = out + "\nOil Vessel #3 empty: "+machineStatus.getMachineStatus(14);
					out = out + "\nOil Vessel #4 low: "+machineStatus.getMachineStatus(15);
					out = out + "\nOil Vessel #4 empty: "+machineStatus.getMachineStatus(16);
					out = out + "\nRecovered Oil Vessel needs emptying: "+machineStatus.getMachineStatus(17);
					out = out + "\nRecovered Oil Vessel full: "+machineStatus.getMachineStatus(18);
					// Status bits 19 to 23 are not read here; the running operation is shown
					// through its own getter instead.
					out = out + "\nRunning Operation ID: "+machineStatus.getRunningOperation();
					out = out + "\nPause mode: "+machineStatus.getMachineStatus(24);
					out = out + "\nSelf-Purge-Mode: "+machineStatus.getMachineStatus(25);
					out = out + "\nAuto Recover Timer: "+machineStatus.getMachineStatus(26);
					out = out + "\noil 3 & 4: "+machineStatus.getMachineStatus(27);
					out = out + "\nLeak warning: "+machineStatus.getMachineStatus(28);
					out = out + "\nOil Recovery: "+machineStatus.getMachineStatus(29);
					machineStatusValues.setText(out);
				}
				// Forces a relayout and repaint so text areas whose content length changed are
				// resized within the scroll pane.
				ArpMain.this.invalidate();
				ArpMain.this.repaint();
			}
		};
		t = new Timer(delay, taskPerformer);
		t.start();


		setParams.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Command 'A' takes seven values in this order: operation, line choice, then
				// param2 to param6.
				byte command = 'A';
				short[] data = null;
				// Combo indices map to operation codes with 6 skipped: indices 0 to 4 give 1 to 5,
				// while Recycle (index 5) gives 7, Flush 8 and Transfer 9.
				int operation = operationCombo.getSelectedIndex()+1;
				if(operation > 5)
				    operation++;

				// The values are joined into dataText, which replaces the log content, and are
				// then split back out of that same text, so the log shows exactly what is sent.
				dataText.setText(operation+","+(param1.getSelectedIndex()+1)+","+param2.getText()+","+param3.getText()+","+param4.getText()+","+param5.getText()+","+param6.getText());
				// A comma typed into a field adds an extra value and shifts the ones after it; an
				// empty field becomes an empty element, except that String.split drops trailing
				// empties, so an empty param6 leaves six values.
				String[] dataSplit = dataText.getText().split(",");
				data = new short[dataSplit.length];
				for(int i=0; i< dataSplit.length; i++){
					try{
						// Any value that is not a valid short becomes 0 rather than stopping the
						// send; for example "abc" or "40000" both send 0.
						data[i] = Short.parseShort(dataSplit[i]);
					}catch(Exception e1){
						data[i] = 0;
					}
				}
				send(command, data);
			}
		});
		start.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// param5 doubles as a mode switch: after SEND FILE writes "send file" into it,
				// Start and Stop toggle ArpComm's send-file flag instead of sending commands 'B'
				// and '@'.
				if(param5.getText().equals("send file"))
					testArp.setSendFile(true);
				else{
					byte command = 'B';
					short[] data = null;
					send(command, data);
				}
			}
		});
		stop.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				if(param5.getText().equals("send file"))
					testArp.setSendFile(false);
				else{
					byte command = '@';
					short[] data = null;
					send(command, data);
				}
			}
		});
		sensor.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				byte command = 'C';
				// Short.parseShort throws NumberFormatException for text such as "1.5" or "40000";
				// it escapes the listener and nothing is sent.
				short[] data = {Short.parseShort(sensorInterval.getText())};
				send(command, data);
			}
		});


		send.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				byte command = 23;
				short[] data = null;
				// LINK runs connect() directly, which also restarts the refresh timer after a
				// DISCONNECT.
				if(((String)commandoCombo.getSelectedItem()).equals("LINK")){
					dataText.append("\nLINK pressed");
					connect();
				}else if (((String)commandoCombo.getSelectedItem()).equals("EVACUATION_START")){

				}else if (((String)commandoCombo.getSelectedItem()).equals("EVACUATION_STOP")){
					try {
						testArp.stopEvacuation();
					} catch (ArpException e1) {
						e1.printStackTrace();
					}

				}else if (((String)commandoCombo.getSelectedItem()).equals("RECOVER_START")){
					try {
						// A recover run with fixed values 3, 10, 20, 30 and 2000, none taken from
						// the input fields.
						testArp.startRecover(new Integer(3).shortValue(), 
								new Integer(10).shortValue(), 
								new Integer(20).shortValue(), 
								new Integer(30).shortValue(), 
								new Integer(2000).shortValue(), ArpMain.this, false);
					} catch (ArpException e1) {
						e1.printStackTrace();
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("RECOVER_STOP")){
					try {
						testArp.stopRecover();
					} catch (ArpException e1) {
						e1.printStackTrace();
					}

				}else if (((String)commandoCombo.getSelectedItem()).equals("CHARGE_REFRIGERANT_START")){

				}else if (((String)commandoCombo.getSelectedItem()).equals("CHARGE_REFRIGERANT_STOP")){
					try {
						testArp.stopChargeRefrigerant();
					} catch (ArpException e1) {
						e1.printStackTrace();
					}

				}else if (((String)commandoCombo.getSelectedItem()).equals("CHARGE_OIL_START")){

				}else if (((String)commandoCombo.getSelectedItem()).equals("CHARGE_OIL_STOP")){
					try {
						testArp.stopChargeOil();
					} catch (ArpException e1) {
						e1.printStackTrace();
					}

				}else if (((String)commandoCombo.getSelectedItem()).equals("LEAK_TEST_START")){

				}else if (((String)commandoCombo.getSelectedItem()).equals("LEAK_TEST_STOP")){
					try {
						testArp.stopLeakTest();
					} catch (ArpException e1) {
						e1.printStackTrace();
					}

				}else if (((String)commandoCombo.getSelectedItem()).equals("START MEASUREMENT")){
					try {
						// Starts measurement with a fixed value of 1500 and this window as
						// receiver; failures are appended to the log.
						testArp.startMeasurement(1500, ArpMain.this);
					} catch (ArpException e1) {
						e1.printStackTrace();
						dataText.append(e1.getLocalizedMessage());
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("STOP MEASUREMENT")){
					try {
						testArp.stopMeasurement();
					} catch (ArpException e1) {
						e1.printStackTrace();
						dataText.append(e1.getLocalizedMessage());
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("SET_PARAMS")){
					// Same value composition as the Set Params button, including the skipped
					// operation code 6 and the fallback to 0.
					command = 'A';
					data = null;
					int operation = operationCombo.getSelectedIndex()+1;
					if(operation > 5)
					    operation++;

					dataText.setText(operation+","+(param1.getSelectedIndex()+1)+","+param2.getText()+","+param3.getText()+","+param4.getText()+","+param5.getText()+","+param6.getText());
					String[] dataSplit = dataText.getText().split(",");
					data = new short[dataSplit.length];
					for(int i=0; i< dataSplit.length; i++){
						try{
							data[i] = Short.parseShort(dataSplit[i]);
						}catch(Exception e1){
							data[i] = 0;
						}
					}
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("START")){
					command = 'B';
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("STOP")){
					command = '@';
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("STOP2")){
					// Sends the stop command twice in a row; each send is attempted even if the
					// first returns false.
					command = '@';
					send(command, data);
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("SENSORS_INT")){
					command = 'C';
					data = new short[]{Short.parseShort(sensorInterval.getText())};
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("SENSORS_INT 0")){
					command = 'C';
					// A new short[1] holds a single 0, so this sends command 'C' with value 0.
					data = new short[1];
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("XYZ")){
					command = 50;
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("PRINT")){
					try {
						// The print text is taken from the sensor interval field, with a newline
						// added.
						String s = sensorInterval.getText()+"\n";
						if (testArp.print(s)){
							System.out.println("Data printed");
						}else{
							System.out.println("Data NOT printed");
						}
					} catch (ArpException e1) {
						e1.printStackTrace();
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("UPDATE")){
					// The file is asked for first, and cancelling the chooser sends nothing. The
					// machine must then accept command 'E'; if it does not, nothing is closed.
					// After that the link is closed and the update runs on its own thread.
					command = 'E';
					// showOpenDialog blocks the event thread until the user chooses a file or
					// cancels.
					JFileChooser fileChooser = new JFileChooser();
					int result = fileChooser.showOpenDialog(ArpMain.this);
					final File updateFile = fileChooser.getSelectedFile();
					if (result != JFileChooser.APPROVE_OPTION || updateFile == null)
						return;
					// Command 'E' goes through send(), which links first if needed; a false result
					// shows a dialog and leaves the open communication untouched.
					if (!send(command, data)){
						JOptionPane.showMessageDialog(ArpMain.this, "Update not possible!");
						return;
					}
					try {
						// Close failures are only logged, and the update is still scheduled
						// afterwards.
						testArp.closeCommunication();
					} catch (SerialCommunicationException e1) {
						e1.printStackTrace();
					} catch (ArpException e1) {
						e1.printStackTrace();
					}
					// The file is handed to ArpComm before the thread starts, so it is set before
					// any reopen attempt.
					testArp.setUpdate_file(updateFile);
					// Runs off the event thread so that the 10-second waits and the transfer do
					// not freeze the window; dataText is appended from this thread.
					new Thread(){
						public void run(){
							// Every attempt waits 10 seconds first, then opens, updates and
							// closes; a false result or an exception starts a new attempt, and
							// there is no attempt limit.
							while(true){
								try {
									Thread.sleep(10000);
									dataText.append("Trying to open communication...");
									testArp.openCommunication(selectedPort, ArpMain.this, ArpMain.this);
									dataText.append("\n...communication open");
									// The close after update runs only if update returns without
									// throwing; the ArpException handler below closes instead.
									boolean updated = testArp.update(updateFile);
									testArp.closeCommunication();
									if (updated)
										break;
									dataText.append("\nupdate failed");
								}catch (SerialCommunicationException e2) {
									e2.printStackTrace();
								}catch (ArpException e3) {
									e3.printStackTrace();
									try {
										testArp.closeCommunication();
									} catch (SerialCommunicationException e1) {
										e1.printStackTrace();
									} catch (ArpException e1) {
										e1.printStackTrace();
									}
								} catch (InterruptedException e4) {
									e4.printStackTrace();
								}
							}
							//now check if the link is up again
							while(true){
								try {
									Thread.sleep(10000);
									dataText.append("Trying to open communication...");
									testArp.openCommunication(selectedPort, ArpMain.this, ArpMain.this);
									dataText.append("\n...communication open");
									break; // succesfull
								}catch (Exception e2) {
									e2.printStackTrace();
								}
							}
						}
					}.start();

				}else if (((String)commandoCombo.getSelectedItem()).equals("SEND FILE")){
					// Unlike UPDATE, this branch sends no command first and does not close the
					// link; the transfer runs on a new thread over the current communication.
					JFileChooser fileChooser = new JFileChooser();
					int result = fileChooser.showOpenDialog(ArpMain.this);
					final File updateFile = fileChooser.getSelectedFile();
					if (result == JFileChooser.APPROVE_OPTION && updateFile != null){
						testArp.setUpdate_file(updateFile);
						Thread t = new Thread(){
							public void run(){
								try {
									if (testArp.update(updateFile))
										dataText.append("update finished successfully");
									else
										dataText.append("update failed");
								} catch (ArpException e) {
									e.printStackTrace();
								}
							}
						};
						t.start();
						// Writing "send file" into param5 switches Start and Stop to toggling the
						// send-file flag, and param6 shows status until setFlashUpdate overwrites
						// it.
						param5.setText("send file");
						param6.setText("Update started");
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("DISCONNECT")){
					// Command 18 is sent, and only when send reports success is the link dropped
					// and the refresh timer stopped, leaving the last values on screen.
					command = 18;
					if(send(command, data)){
						testArp.disconnect();
						t.stop();
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("PRINT_RESET")){
					command = 72;
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("RESET")){
					// The literal is stored in a signed byte, so -69 is sent as that byte value.
					command = -69;
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("SERVICE")){
					command = 73;
					data = new short[]{1};
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("SET_CONSTRAINTS")){
					try {
						// param2 must parse as an int, otherwise NumberFormatException escapes the
						// listener; param3 is passed through as text.
						testArp.setConstraints(Integer.parseInt(param2.getText()), param3.getText());
					} catch (ArpException e1)  {
						e1.printStackTrace();
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("SETTINGS")){
					command = 86;
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("USAGE")){
					try {
						// Uses the same call as SET_CONSTRAINTS with the fixed first value 48 and
						// param2 as the text.
						testArp.setConstraints(48, param2.getText());
					} catch (ArpException e1)  {
						e1.printStackTrace();
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("CALIBRATION")){
					try {
						// Parses param2 as an int and param3 as a long; ArpException is only
						// logged.
						testArp.setCalibration(Integer.parseInt(param2.getText()), Long.parseLong(param3.getText()));
					}catch (ArpException e1) {
						e1.printStackTrace();
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("GET_CONSTRAINTS")){
					try {
						testArp.getConstraints();
					} catch (ArpException e1) {
						e1.printStackTrace();
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("TEMP_SENS_MODE")){
					command = 84;
					// param2 fills the high byte and param3 the low byte: 2 and 5 give 2*256+5 =
					// 517, and 1 and -1 give 255, since each must parse as a byte from -128 to
					// 127.
					data = new short[]{
							(short) ((Byte.parseByte(param2.getText())*256)+Byte.parseByte(param3.getText()))};
					send(command, data);
				}else if (((String)commandoCombo.getSelectedItem()).equals("GET_SENSOR_IDS")){
					command = 85;
					try {
						testArp.getSensorIDs();
					} catch (ArpException e1) {
						e1.printStackTrace();
					}
				}else if (((String)commandoCombo.getSelectedItem()).equals("OPTIONS")){
					command = 87;
					try {
						// param2 must parse as a short and param3 is sent in upper case; the
						// result comes back through setOptions.
						testArp.getOptions(Short.parseShort(param2.getText()), param3.getText().toUpperCase());
					} catch (ArpException e1) {
						e1.printStackTrace();
					}
					
				}

			}
		});
		// The window is shown only after port selection and all listeners are in place.
		setVisible(true);
		setSize(500, 900);
	}

	/**
	 * Writes each byte as a signed decimal on its own line, e.g. {1, -2} gives "1\n-2\n"; an empty
	 * array gives "".
	 */
	protected String byte2String(byte[] respBytes) {
		String b2s = "";
		for (int i=0; i< respBytes.length; i++){
			b2s = b2s+""+respBytes[i]+"\n";
		}
		return  b2s;
	}

	/**
	 * Linking sends command 23 with no data and stores the returned flag in testArp.connected; the
	 * refresh timer is started either way, while an ArpException leaves the flag unchanged and the
	 * timer not started.
	 */
	private void connect() {
		try {
			testArp.connected = testArp.send((byte) 23, null);
			t.start();
		} catch (ArpException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns whether ArpComm accepted the command; false comes either from ArpComm's own result
	 * or from an ArpException, which is only logged.
	 */
	private boolean send(byte command, short[] data) {
		if(!testArp.connected){
			// One link attempt is made per call while not connected, and the command is sent
			// whether or not that attempt succeeds.
			connect();
		}
		try {
			boolean sended = testArp.send(command, data);
			return sended;
		} catch (ArpException e) {
			e.printStackTrace();
		}
		return false;
	}



	/**
	 * All setup runs in the constructor, so creating the window starts the port dialog and the
	 * communication.
	 */
	public static void main(String[] args) {
		new ArpMain();

	}


	/**
	 * The evacuation, recover, charge and leak-test notifications are all left empty; among the
	 * callbacks, only setValues, setError and the set* result methods change what the window
	 * shows.
	 */
	@Override
	public void evacuationError(int errCode) {
		
	}

	@Override
	public void evacuationStarted() {
		
	}

	@Override
	public void evacuationTerminated(int status) {
		
	}

	/**
	 * Only caches the values; nothing is redrawn here, and the timer shows them on its next tick,
	 * at most 100 ms later.
	 */
	@Override
	public void setValues(MachineStatus machineStatus,
			double suctionPressure, double dischargePressure, double oilLevel1,
			double oilLevel2, double oilLevel3, double oilLevel4,
			double recoveredOilLevel, double ambientTemperature,
			double ambientHumidity, double vehicleTemperature0,
			double vehicleTemperature1, double vehicleTemperature2,
			double vehicleTemperature3, double vehicleTemperature4,
			double vehicleTemperature5, double vehicleTemperature6,
			double vehicleTemperature7, double cylinderCapacity,
			double totalRefrigerantWeight, int totalMachineRunningTime,
			int totalRefrigerantCharged, int totalRefrigerantRecovered,
			int totalOilInjected, int totalDyeInjected, int serviceHoursUsed,
			int elapsedTimeOfCurrentOperation,
			int currentRecoverOperationCycle, int idOfLastOperationPerformed,
			int errorCode, double refrigerantChargedAmount,
			double refrigerantRecoveredAmount,
			double refrigerantTransferredAmount, double dyeInjectedAmount,
			double oilInjectedAmount, int countdownTimer,
			double currentOilRecoveredAmount, double cylinderPressure) {
		this.suctionPressure = suctionPressure;
		// The status object is stored as passed, so the timer reads whatever state it holds at
		// display time.
		this.machineStatus = machineStatus;
		this.errorCode = errorCode;
		this.ambientTemperature = ambientTemperature;
		this.dischargePressure = dischargePressure;
		this.oilLevel1 =  oilLevel1;
		this.oilLevel2 =  oilLevel2;
		this.oilLevel3 =  oilLevel3;
		this.oilLevel4 =  oilLevel4;
		this.recoveredOilLevel  = recoveredOilLevel;
		this.ambientHumidity  = ambientHumidity;
		this.vehicleTemperature0  = vehicleTemperature0;
		this.vehicleTemperature1  = vehicleTemperature1;
		this.vehicleTemperature2  = vehicleTemperature2;
		this.vehicleTemperature3  = vehicleTemperature3;
		this.vehicleTemperature4  = vehicleTemperature4;
		this.vehicleTemperature5  = vehicleTemperature5;
		this.vehicleTemperature6  = vehicleTemperature6;
		this.vehicleTemperature7  = vehicleTemperature7;
		this.cylinderCapacity  = cylinderCapacity;
		this.totalRefrigerantWeight  = totalRefrigerantWeight;
		this.totalMachineRunningTime  = totalMachineRunningTime;
		this.totalRefrigerantCharged  = totalRefrigerantCharged;
		this.totalRefrigerantRecovered  = totalRefrigerantRecovered;
		this.totalOilInjected  = totalOilInjected;
		this.totalDyeInjected  = totalDyeInjected;
		this.serviceHoursUsed  = serviceHoursUsed;
		this.elapsedTimeOfCurrentOperation  = elapsedTimeOfCurrentOperation;
		this.currentRecoverOperationCycle  = currentRecoverOperationCycle;
		this.idOfLastOperationPerformed  = idOfLastOperationPerformed;
		this.refrigerantChargedAmount  = refrigerantChargedAmount;
		this.refrigerantRecoveredAmount  = refrigerantRecoveredAmount;
		this.refrigerantTransferredAmount  = refrigerantTransferredAmount;
		this.dyeInjectedAmount  = dyeInjectedAmount;
		this.oilInjectedAmount  = oilInjectedAmount;
		this.countdownTimer = countdownTimer;
		this.currentOilRecoveredAmount = currentOilRecoveredAmount;
		this.cylinderPressure = cylinderPressure;
		
	}

	@Override
	public void recoverError(int errCode) {
	}

	@Override
	public void recoverStarted() {
		
	}

	@Override
	public void recoverTerminated(int status) {
	}

	@Override
	public void chargeRefrigerantError(int errCode) {
		
	}

	@Override
	public void chargeRefrigerantStarted() {
		
	}

	@Override
	public void chargeRefrigerantTerminated(int status) {
	}

	@Override
	public void chargeOilError(int errCode) {
		
	}

	@Override
	public void chargeOilStarted() {
		
	}

	@Override
	public void chargeOilTerminated(int status) {
	}

	@Override
	public void leakTestError(int errCode) {
		
	}

	@Override
	public void leakTestStarted() {
		
	}

	@Override
	public void leakTestTerminated(int status) {
	}

	/**
	 * Each error goes to the console and is appended to the log after a separator line, never
	 * replacing earlier log text.
	 */
	@Override
	public void setError(ArpException e) {
		System.out.println("Error:"+e);
		dataText.append("++++++++++\nError:"+e);
		
	}

	@Override
	public void setConstraints(double REC_PAUSE_TIME, double REC_PRES_MAX, double REC_CYCLES, double REC_OIL_WAIT_TIME, double REC_OIL_RUN_TIME, double REC_OIL_REL_TIME, double REC_TIMEOUT, double EVAC_CHECK_TIME, double CHARGE_MIN, double CHARGE_TIMEOUT, double MIN_OIL1, double MIN_OIL2, double MIN_OIL3, double MIN_OIL4, String WORKSHOP_ID_STRING, String UNIQUE_SERIAL_NUMBER, String VERSION_NUMBER) {
		// Values are joined with "#"; the serial number comes before the workshop ID, the reverse
		// of the parameter order.
		param6.setText(REC_PAUSE_TIME+"#"+REC_PRES_MAX+"#"+REC_CYCLES+"#"+REC_OIL_WAIT_TIME+"#"+REC_OIL_RUN_TIME+"#"+REC_OIL_REL_TIME+"#"+REC_TIMEOUT+"#"+EVAC_CHECK_TIME+"#"+CHARGE_MIN+"#"+CHARGE_TIMEOUT+"#"+MIN_OIL1+"#"+MIN_OIL2+"#"+MIN_OIL3+"#"+MIN_OIL4+"#"+UNIQUE_SERIAL_NUMBER+"#"+WORKSHOP_ID_STRING+"#"+VERSION_NUMBER);
	}

	@Override
	public void setSensorIDs(String sensor0, String sensor1, String sensor2, String sensor3, String sensor4, String sensor5, String sensor6, String sensor7, int sensor0Type, int sensor1Type, int sensor2Type, int sensor3Type, int sensor4Type, int sensor5Type, int sensor6Type, int sensor7Type) {
		// Each sensor is shown as ID, "-", type, with the eight pairs joined by "#".
		param6.setText(sensor0 + "-" + sensor0Type  +
				"#" + sensor1 + "-" + sensor1Type +
				"#" + sensor2 + "-" + sensor2Type +
				"#" + sensor3 + "-" + sensor3Type +
				"#" + sensor4 + "-" + sensor4Type +
				"#" + sensor5 + "-" + sensor5Type +
				"#" + sensor6 + "-" + sensor6Type +
				"#" + sensor7 + "-" + sensor7Type
				);
	}

	@Override
	public void setFlashUpdate(int state, int progress) {
		// State 0 shows the bare progress number, states 1, 4 and 5 show fixed texts, and any
		// other state, e.g. 3, shows "Update failed: 3".
		switch(state){
			case 0: param6.setText(progress+""); break;
			case 1: param6.setText("Update failed, file does not exist"); break;
			case 4: param6.setText("Update failed, communication lost"); break;
			case 5: param6.setText("Update finished"); break;
			default: param6.setText("Update failed: "+state);
		}
		
	}

	@Override
	public void setUsage(int num_charges, int num_transfers, int num_recovers, int num_oil_injects, int num_dye_injects, int num_evacuates, int num_flushes, int num_leak_tests, int num_recycles, int num_auto_cycles, int last_charged, int last_transferred, int last_recovered, int last_dye_injected, int last_oil_injected, int charged, int recovered, int transferred, int dye_injected, int oil_injected, int usage_100_service, int usage_300_service, int usage_total) {
		param6.setText(num_charges+"#"+num_transfers+"#"+num_recovers+"#"+num_oil_injects+"#"+num_dye_injects+"#"+num_evacuates+"#"+num_flushes+"#"+num_leak_tests+"#"+num_recycles+"#"+num_auto_cycles+"#last:"+last_charged+"#"+last_transferred+"#"+last_recovered+"#"+last_dye_injected+"#"+last_oil_injected+"#total:"+charged+"#"+recovered+"#"+transferred+"#"+dye_injected+"#"+oil_injected+"#usage:"+usage_100_service+"#"+usage_300_service+"#"+usage_total);
	}

	@Override
	public void setSettings(int language, int rtc_yr, int rtc_mon, int rtc_day, int rtc_hr, int rtc_min, int imp_pressure, int imp_weight, int heater, int leak_threshold, int macro_leak_threshold, int auto_print, int show_oil3_oil4, int hose_pre_charge) {
		param6.setText(language+"#"+rtc_yr+"#"+rtc_mon+"#"+rtc_day+"#"+rtc_hr+"#"+rtc_min+"#"+imp_pressure+"#"+imp_weight+"#"+heater+"#"+leak_threshold+"#"+macro_leak_threshold+"#"+auto_print+"#"+show_oil3_oil4+"#"+hose_pre_charge);
	}

	@Override
	public void setOptions(int options) {
		// Shows the option bits in binary without leading zeros, e.g. 5 gives "101"; since param6
		// is also the sixth Set Params value, a later Set Params would send 101.
		param6.setText(Integer.toBinaryString(options));		
	}

}
