package ads.mediation;

public class RequestState {

    public MediationType state;

    public int retryCount;

}
