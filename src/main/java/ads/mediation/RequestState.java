/*
 * Mutable holder pairing a mediation type with a request id.
 */
package ads.mediation;

public class RequestState {

    public MediationType adType;

    public int requestId;

}
