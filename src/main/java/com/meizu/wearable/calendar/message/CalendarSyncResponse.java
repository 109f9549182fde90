/*
 * Serializable holder that returns event models and person events together as one response. The
 * constructor starts both lists empty, and the getters return the live lists, so callers can add
 * entries in place.
 */
package com.meizu.wearable.calendar.message;

import com.meizu.wearable.calendar.event.EventModel;
import com.meizu.wearable.calendar.special.PersonEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class CalendarSyncResponse implements Serializable {
    private ArrayList<EventModel> mEventModels;
    private ArrayList<PersonEvent> mPersonEvents;

    public CalendarSyncResponse() {
        this.mEventModels = new ArrayList();
        this.mPersonEvents = new ArrayList();
    }

    public ArrayList<EventModel> getEventModels() {
        return this.mEventModels;
    }

    public ArrayList<PersonEvent> getPersonEvents() {
        return this.mPersonEvents;
    }

    /**
     * Setters replace the list reference and store a null argument as is, so a later getter can
     * return null.
     */
    public void setEventModels(ArrayList<EventModel> eventModels) {
        this.mEventModels = eventModels;
    }

    public void setPersonEvents(ArrayList<PersonEvent> personEvents) {
        this.mPersonEvents = personEvents;
    }
}
