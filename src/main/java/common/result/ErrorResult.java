package common.result;

/** A result that stands for a failure; ResultFilter rejects it. */
public class ErrorResult {
}
