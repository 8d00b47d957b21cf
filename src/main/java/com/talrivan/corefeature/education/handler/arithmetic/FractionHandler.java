/*
 * Builds questions a/b op c/d with two proper fractions and an answer e/f. generate draws each
 * numerator and denominator with randomAtLeast between the matching minparams and params entries.
 * It reduces each pair through reduceFraction, combines them by the drawn sign and reduces the
 * result, calling itself again on any failed check. The seven stored numbers a, b, c, d, e, f and
 * sign are the slots formatQuestion and formatAnswer read.
 */
package com.talrivan.corefeature.education.handler.arithmetic;

import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;

import java.util.Arrays;
import java.util.List;

public class FractionHandler extends AbstractMathHandler {
    @Override
    public String formatQuestion(MathQuestion mathQuestion) {
        //numbers: a,b,c,d,e,f,sign  即 a/b ? c/d = e/f
        List<Long> list = toLongList(mathQuestion.getNumbers());
        return String.format("%d/%d %s %d/%d = ",list.get(0),list.get(1),operatorSymbol(list.get(6)),list.get(2),list.get(3));
    }

    @Override
    public String formatAnswer(MathQuestion mathQuestion) {
        //能整除时答案为整数，否则为分数 e/f
        List<Long> list = toLongList(mathQuestion.getNumbers());
        // When the denominator divides the numerator the answer prints as a whole number, so 6/3
        // gives 2; otherwise it prints as e/f, such as 3/4.
        if(list.get(4)%list.get(5)==0){
            return (list.get(4)/list.get(5))+"";
        }else{
            return list.get(4)+"/"+list.get(5);
        }
    }

    @Override
    public MathQuestion generate(String type, MathGeneratorBean generatorBean) throws MathIllegalParamException {
        if(generatorBean.getParams()==null ||  generatorBean.getMinparams()==null||(generatorBean.getParams().size()<4) || (generatorBean.getMinparams().size()<4)){
            throw new MathIllegalParamException("Fenshu_basic 参数错误");
        }

        long[] fraction1=reduceFraction((long) randomAtLeast(generatorBean.getMinparams().get(0),generatorBean.getParams().get(0))
                ,(long)randomAtLeast(generatorBean.getMinparams().get(1),generatorBean.getParams().get(1)));
        long a=fraction1[0];
        long b=fraction1[1];
        long[] fraction2=reduceFraction((long) randomAtLeast(generatorBean.getMinparams().get(2),generatorBean.getParams().get(2))
                ,(long)randomAtLeast(generatorBean.getMinparams().get(3),generatorBean.getParams().get(3)));
        long c=fraction2[0];
        long d=fraction2[1];

        MathQuestion ret=null;

        if(generatorBean.getSameFenmo()==1 && b!=d){//要求题目分母相同
            ret=generate(type,generatorBean);
        }else{
            int sign=randomElement(generatorBean.getSigns());

            //检查最简性质与从属关系
            if(!(a>0 && c>0 && b>1 && d>1 && a!=b && c!=d && a<=b && c<=d)){
                ret=generate(type,generatorBean);
            }else{
                long e=1;
                long f=1;
                if(sign==0 || sign==1){//加减法，需要先通分后运算
                    //通分 然后 分子进行运算

                    f=leastCommonMultiple(b,d);
                    // Each numerator is scaled to the common denominator f before applyOp combines
                    // them; if leastCommonMultiple gives 6 for 1/2 and 1/3, the numerators become
                    // 3 and 2.
                    e=applyOp(a*(f/b),sign,(f/d)*c);

                }else if(sign==2){//乘法，分子分别相乘
                    e=a*c;
                    f=b*d;
                }else if(sign==3){//除法：先变成乘法，分子分别相乘
                    e=a*d;
                    f=b*c;
                }

                // All four parts are positive at this point, so only subtraction can make e
                // negative, and such draws are redrawn.
                if(e<0){
                    ret=generate(type,generatorBean);
                }else{
                    long answerArr[]=reduceFraction(e,f);

                    //过滤不是最简分数
                    if(generatorBean.getBuyuefen()==1 && answerArr[0]!=e){
                        ret=generate(type,generatorBean);
                    }else{
                        e=answerArr[0];f=answerArr[1];

                        ret=new MathQuestion();
                        ret.setType(type.toString());
                        ret.setNumbers(toDoubleList(Arrays.asList(a,b,c,d,e,f,(long)sign)));
                    }
                }

            }

        }


        return ret;
    }

    /**
     * Removes the entries that the primeFactors lists of e and f share, one matching pair at a
     * time, and rebuilds each side with product. If the lists for 4 and 6 are [2, 2] and [2, 3],
     * one 2 leaves each list, giving 2/3.
     */
    private long[] reduceFraction(long e, long f) {
        List<Long> epfs = primeFactors(e);
        List<Long> epff = primeFactors(f);

        removeCommonFactors(epfs, epff);

        return new long[]{product(epfs), product(epff)};
    }

    /**
     * Repeats until a pass removes nothing, so every shared pair, duplicates included, is taken
     * out.
     */
    private void removeCommonFactors(List<Long> epfs, List<Long> epff) {
        int initSize=epfs.size();
        removeOneCommonFactor(epfs, epff);
        if(epfs.size()!=initSize){
            removeCommonFactors(epfs, epff);
        }
    }

    private void removeOneCommonFactor(List<Long> epfs, List<Long> epff) {
        exit:
        for(Long epf:epfs){
            for(Long epff2:epff){
                if(epf.equals(epff2)){
                    epfs.remove(epf);
                    epff.remove(epff2);
                    // Leaving both loops right after the two removals keeps each for-each loop
                    // from advancing over a list it has just changed.
                    break exit;
                }
            }
        }
    }
}
