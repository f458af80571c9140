/*
 * Observable that marks itself changed before notifying, so each update call reaches every
 * registered observer.
 */
package app.ads.observer;

import java.util.Observable;

public class EventNotifier extends Observable {

    public void update(Object obj) {
        setChanged();
        notifyObservers(obj);
    }
}
