/*
 * Declares RecordComparator, a class with no fields or methods.
 */
package CR7.PenaltyRonaldo;

public class RecordComparator
{
}
