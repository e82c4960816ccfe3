package gb.backend;

import gb.RepInvException;
import gb.util.Counter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * TriggerManager is a class which keeps a list of objects which will
 * generate actions (objects) and "triggers" where there are multiple
 * objeccts which will be triggered as a result of a ONETRIGGER.
 * 
 * The rep invariant for this class is that no key in triggerMap is null
 * and all values are sets of 0 or more instances of HasAction.
 * 
 * The abstraction function for this class is that if triggee is a key in
 * triggerMap and thing is a member of triggerMap[triggee] then there is a 
 * relation (triggee --> thing) i.e. triggerMap[key] is a list of objects that
 * are trigged as a result of key being triggered.
 */
public class TriggerManager {
    
    /** Maps a key (that is a trigger) to the objects which have a reference 
     * to it. */
    private HashMap triggerMap;
    
    private static Counter repCounter = new Counter ("TriggerManager.checkRep");
    
    /**
     * Creates a new TriggerManager that is empty, no relations exist in this.
     * checkRep() is true (to the extent implemented) after you create a new 
     * TriggerManager
     */
    public TriggerManager() {
        // Keys are matched by equals and hashCode. Each value is a HashSet of HasAction.
        triggerMap = new HashMap();
    }
    
    /**
     * Adds a realtion to the TriggerManager that will trigger one triggee 
     * (thing) when trigger is triggered.
     * 
     * @pre trigger is not null
     * @pre triggee in not null
     * @post checkRep(relationships in this Trigger) is true
     * @post this.getRelations() where trigger is trigger contains tiggee
     * 
     * @param trigger The object which is "triggered" i.e. will run it's action
     *                once a ONETRIGGER event is received. Must be non null.
     * @param triggee The object which recieves notication trigger as triggered.
     */
    public void addRelation(Object trigger, HasAction triggee){
       
        // Both nulls are rejected before the map is touched, so null never enters a key or a set.
        if(trigger == null){
            throw new IllegalArgumentException ("null trigger passed");
        }
        
        if(triggee == null){
            throw new IllegalArgumentException ("null triggee passed");
        }
        
        // A trigger's set is created on its first relation. Because it is a HashSet, adding the
        // same pair twice records it once.
        if(! triggerMap.containsKey(trigger)){
            triggerMap.put(trigger,new HashSet());
        }
        
        ((HashSet) triggerMap.get(trigger)).add(triggee);
        
    }
    
    /**
     * Runs all the actions of the thing from the relations --> (trigger, Thing)
     * 
     * @pre trigger is not null
     * @post each uniqe instance of a HASACTION which is equals comapred for
     *       all the objects (Trigger,HASACTION) which are entered via
     *       addRelation has it's doAction invoked
     *        
     * @param The trigger which will trigger all actions assosiated with it.
     */
    public void doTrigger(Object trigger){
        if(trigger == null){
            throw new IllegalArgumentException("null trigger passed");
        }
        // A trigger with no relations does nothing. Actions run in HashSet order, which is
        // unspecified. If a doAction adds or removes a relation for this same trigger, the
        // iterator throws ConcurrentModificationException.
        if(triggerMap.containsKey(trigger)){
            for(Iterator it = ((HashSet) triggerMap.get(trigger)).iterator();
            it.hasNext(); ) {
                ((HasAction) it.next()).doAction();
            }
        }   
        // else do nothing
    }
    /**
     * Removes a "trigger" from having a reference to triggee.
     * So those two objects no longer carry a reference to each other.
     * 
     * If either value is null an IllegalArgumentException is thrown. If the
     * relation is not in the current set of relations nothing happens.
     * 
     * @pre trigger != null, triggee != null
     * @post if checkRep() pre-call had the relation
     *       (trigger --> triggee) in the object, that that realation no longer 
     *       exists in this.getRealtions(), but all others are still in tact
     *       
     * @param trigger The object which is beeing monitored by triggee
     * @param triggee The object which is watching trigger.
     */
    public void removeRelation(Object trigger, HasAction triggee){
        if(trigger == null){
            throw new IllegalArgumentException ("null trigger passed");
        }
        
        if(triggee == null){
            throw new IllegalArgumentException ("null triggee passed");
        }  
            
        // Removing the last triggee leaves an empty set under the trigger; that set adds no pairs
        // to getRelations.
        if(triggerMap.containsKey(trigger)) {
            ((HashSet) triggerMap.get(trigger)).remove(triggee);
        }
       
    }
    
    /**
     * Removes all the objects which have a reference to trigger so that once
     * trigger has trigger() called on it, no events occur. (i.e. this object is
     * removed).
     * 
     * If trigger is null an IllegalArgumentException is thrown. If it is not
     * in the current set of relations nothing happens.
     * 
     * @pre trigger != null.
     * @post if checkRep() pre-call had the relations
     *       (trigger --> triggee) or in the object, that that realation no longer 
     *        !(trigger.trigger() triggers triggee) in the object
     */
    public void removeTrigger(Object trigger){
        if(trigger == null){
            throw new IllegalArgumentException ("null trigger passed");
        }
        
        // This drops the trigger only as a key; its entries as a triggee under other triggers
        // remain. An absent key is ignored.
        triggerMap.remove(trigger);
    }
    
    /**
     * Removes all the events to the particular object from all the triggers 
     * that are currently watching it.
     * 
     * If triggee is null an IllegalArgumentException is thrown. If it is not
     * in the current set of relations nothing happens.
     * 
     * @pre triggee in not null
     * @post if previous call had trigger x which was triggered by
     *       triggee, then !(x.trigger() will activate triggee)
     *       
     * @param triggee The object to remove from being triggered.
     */
    public void removeTriggee(HasAction triggee){
        if(triggee == null){
            throw new IllegalArgumentException ("null triggee passed");
        }
        
        // Every trigger's set is visited, and any sets left empty stay in the map.
        for(Iterator it = triggerMap.values().iterator(); it.hasNext();){
            HashSet curTriggerTarget = (HashSet) it.next();
            curTriggerTarget.remove(triggee);
        }
    }

    /**
     * Produces a collection of vectors of length 2 which contain the relations
     * that currently exist in this.
     * 
     * @return a collection of vectors of length two which contain the possible
     * 		   trigger,Action pairs in this
     */
    public Vector getRelations(){
        // Each pair comes back as a fresh two-element Vector of [trigger, triggee]. The order
        // follows HashMap and HashSet iteration, and empty sets contribute nothing.
        Vector toRtn = new Vector();
        
        for(Iterator triggerKey = triggerMap.keySet().iterator();
            triggerKey.hasNext(); ){
            
            Object curKey = triggerKey.next();
            for(Iterator curTriggees = ((HashSet) triggerMap.get(curKey)).iterator();
                curTriggees.hasNext(); ) {
                
            	HasAction curTriggee = (HasAction) curTriggees.next();
                Vector newRelation = new Vector();
                newRelation.add(curKey);
                newRelation.add(curTriggee);
                toRtn.add(newRelation);
            }
            
        }
        
        return toRtn;
    }
    
    public void checkRep(){
        repCounter.begin();
        
        // check null thing
        if(triggerMap.containsKey(null)){
            throw new RepInvException ("Null value found in triggerMap keys");
        }
        
        // Every value must be a HashSet whose elements are all HasAction. No method in this class
        // calls checkRep itself.
        for(Iterator it = triggerMap.values().iterator(); it.hasNext();) {
            Object heldObj =  it.next();
            if(!(heldObj instanceof HashSet)){
                throw new RepInvException ("Non hashset found in triggerMap.values");
            }
            
            for(Iterator valSetIt = ((HashSet) heldObj).iterator(); 
                valSetIt.hasNext();){
                Object heldObj2 = valSetIt.next();
                
                if(!(heldObj2 instanceof HasAction)){
                    throw new RepInvException (heldObj2.getClass().getName() + 
                            " is not of type HasAction");
                }
            }       
        }
        
        repCounter.end();
    }

}
