/*
 * Opens the measured values on a host, takes the oil1 value shown on the diagnosis step and prints
 * the report. The report must repeat that value, name the program and give a one-decimal high
 * side; onPrev must then leave the procedure.
 */
package lorreVel.masks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.StationHost;

/**
 * Measured values through the launcher with the stand-in station: live values on the diagnosis
 * step, its report, back leaves.
 */
class MeasuredValuesTest {

	@Test
	void showsTheStationsValuesAndPrintsThem(@TempDir Path hostDir) throws Exception {
		StationHost h = new StationHost(50, 0);
		try {
			h.launch(hostDir);
			h.run("function 5");
			int from = h.await("frame shows diagnosis_step", 0);
			from = h.await("values.oil1 = ", from);
			// The rest of the oil1 line, up to its newline.
			String oil = h.output.toString().substring(from).split("\n")[0];
			h.run("print");
			from = h.await("values.diagnosis (Report) [enabled] sent to print:", from);
			h.await("      oil1 = " + oil + "\n", from);
			String report = h.output.toString().substring(from);
			assertTrue(report.contains("      program = #MEASURED_VALUES#") && report.matches("(?s).*      high_side = \\d+\\.\\d.*"), report);
			h.run("call onPrev");
			h.await("left procedure_functionmask (Mask_procedure_MeassureValuesmaskImpl", from);
		} finally {
			// Closed even when an await fails.
			h.close();
		}
	}
}
