/*
 * Runs a 15 by 15 gomoku game on a grid view, either for two players or against a computer that
 * answers every human move as white. Each cell's who field holds the drawable resource id of its
 * stone, or 0 when empty, and the adapter shows that id directly. A click places a stone through
 * play, which flips the turn and ends the game once lineLength reaches five. With the computer on,
 * playAI then scores every empty cell with the same lineLength and plays the best one.
 */
package com.z.gomoku;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.TreeSet;

public class GomokuActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{
    static final int SIZE=15;
    private ArrayAdapter<Chess> chess_Adapter;
    private final Chess[] chesses=new Chess[SIZE*SIZE];
    boolean isAIOpen;
    boolean isBlackTurn=true;
    boolean isGameOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gomoku);
        // Comes from the launching intent; when true, every accepted click is followed by a
        // computer move.
        isAIOpen=getIntent().getExtras().getBoolean("IS_AI_OPEN");
        for (int i=0;i<chesses.length;i++)
            chesses[i]=new Chess();
        chess_Adapter=new ArrayAdapter<Chess>(this,0,chesses){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled view when the grid offers one, and a minimum height of one
                // fifteenth of the board width keeps the cells roughly square.
                ImageView cell=convertView==null?new ImageView(GomokuActivity.this):(ImageView)convertView;
                cell.setMinimumHeight(parent.getWidth()/SIZE);
                cell.setImageResource(getItem(position).who);
                return cell;
            }
        };
        GridView chess_Board=findViewById(R.id.chess_board);
        chess_Board.setAdapter(chess_Adapter);
        chess_Board.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on an occupied cell or after a win are dropped, so the turn does not change.
        if (isGameOver||chesses[position].who!=0)
            return;
        play(position);
        if (isAIOpen&&!isGameOver)
            playAI();
    }

    private void play(int position){
        Chess chess=chesses[position];
        chess.who=isBlackTurn?chess.CHESS_BLACK:chess.CHESS_WHITE;
        isBlackTurn=!isBlackTurn;
        chess_Adapter.notifyDataSetChanged();
        // lineLength caps its result at 5, so a line of six or more stones also wins.
        if (lineLength(position,chess.who)==5){
            isGameOver=true;
            Toast.makeText(this,chess.who==chess.CHESS_BLACK?R.string.black_win:R.string.white_win,Toast.LENGTH_SHORT).show();
        }
    }

    private void playAI(){
        TreeSet<AIPosition> positions=new TreeSet<>();
        for (int i=0;i<chesses.length;i++){
            Chess chess=chesses[i];
            if (chess.who==0){
                AIPosition aiPosition=new AIPosition();
                aiPosition.position=i;
                // Each empty cell is scored as if either colour were placed there. White's own
                // line gets +0.5, so completing a five (5.5) beats blocking black's five (5), and
                // building a white three (3.5) beats blocking a black three (3).
                aiPosition.level=Math.max(lineLength(i,chess.CHESS_WHITE)+0.5f,lineLength(i,chess.CHESS_BLACK));
                positions.add(aiPosition);
            }
        }
        // last() takes the highest level, and a full board gets no move.
        if (!positions.isEmpty())
            play(positions.last().position);
    }

    // Longest line of who through position, at most 5.
    private int lineLength(int position,int who){
        // The cell itself counts as 1 even when empty, which lets playAI score moves that have not
        // been made.
        int longest=0;
        for (int[] d:new int[][]{{0,1},{1,0},{1,1},{1,-1}}){
            int length=1;
            for (int s=-1;s<2;s+=2){
                // Walks outward from the neighbour along d and then the opposite way, stopping at
                // the edge or at another colour. Row and column are bounded separately, so
                // position 14 (row 0, column 14) never joins 15 (row 1, column 0).
                for (int row=position/SIZE+s*d[0],column=position%SIZE+s*d[1];row>=0&&row<SIZE&&column>=0&&column<SIZE&&chesses[row*SIZE+column].who==who;row+=s*d[0],column+=s*d[1])
                    length++;
            }
            longest=Math.max(longest,length);
        }
        return Math.min(longest,5);
    }
}
