/*
 * Gives each candidate a position and a float level so they can be ranked. Candidates order by
 * level, and equal levels order by position. Two candidates are equal only when both fields match.
 */
package com.z.gomoku;

public class AIPosition implements Comparable<AIPosition>{
    public int position=-1;
    public float level;

    @Override
    public int compareTo(AIPosition other) {
        // Starts at -1, so a lower level returns -1. With equal levels, positions 5 and 7 give -1,
        // and 7 and 5 give 1.
        int code=-1;
        if (this.level>other.level){
            code=1;
        }else if(this.level==other.level){
            code=this.position==other.position?0:(this.position<=other.position?-1:1);
        }
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AIPosition that = (AIPosition) o;

        if (Float.compare(that.level, level) != 0) return false;
        return position == that.position;

    }

    @Override
    public int hashCode() {
        int result = (level != +0.0f ? Float.floatToIntBits(level) : 0);
        result = 31 * result + position;
        return result;
    }

    @Override
    public String toString() {
        return "[Level:"+level+",Position:"+position+"]";
    }
}
