/*
 * Two-way mapping between Priority values and integer codes, built once in a static initializer.
 * priorityByValue maps each Priority to its code, and priorityValueByKey is the inverse, filled
 * from the first map. Only DEFAULT (0), VERY_LOW (1) and HIGHEST (2) are mapped; getValue and
 * fromValue throw for anything else.
 */
package app.priority;

import A1.Priority;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping {

   public static final HashMap<Priority, Integer> priorityByValue = new HashMap<>();
   public static final SparseArray<Priority> priorityValueByKey = new SparseArray<>();
   static {

      priorityByValue.put(Priority.DEFAULT, 0);

      priorityByValue.put(Priority.VERY_LOW, 1);

      priorityByValue.put(Priority.HIGHEST, 2);

      // The inverse is derived from the forward map so the two cannot disagree; SparseArray.append
      // accepts keys in HashMap iteration order even when they are not ascending.
      for (Priority priority : priorityByValue.keySet()) {
         priorityValueByKey.append(priorityByValue.get(priority), priority);
      }

   }

   /**
    * Throws IllegalStateException for any Priority not put above, including null, since get then
    * returns null.
    */
   public static int getValue(Priority priority) {
      Integer value = priorityByValue.get(priority);
      if (value == null) {
         throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
      }
      return value;
   }

   /**
    * For example, fromValue(2) returns HIGHEST, while fromValue(3) throws
    * IllegalArgumentException.
    */
   public static Priority fromValue(int value) {
      Priority priority = priorityValueByKey.get(value);
      if (priority == null) {
         throw new IllegalArgumentException("Unknown Priority for value " + value);
      }
      return priority;
   }
}
