package nz.co.synenex.fomo.rotorua.operation;

/**
 * The progress type that operations report.
 */
public class OperationProgress
{
}
