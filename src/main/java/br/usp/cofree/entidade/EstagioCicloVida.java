/*
 * Maps each row of the EstagioCicloVida table in the cofree catalog to an object holding a
 * description, an attractiveness opinion text and an impact value, and offers a query that loads
 * every row. JPA uses property access because @Id sits on a getter, so columns are read and
 * written through the getter/setter pairs. The list getter carries @Transient to stay out of the
 * mapping. No generation strategy is declared, so the caller assigns the id.
 */
package br.usp.cofree.entidade;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import br.usp.cofree.util.JPAUtil;

@Entity
@Table(name = "EstagioCicloVida", catalog = "cofree")
public class EstagioCicloVida implements Serializable {

	private int idEstagioCicloVida;
	private String descricao;
	private String parecerAtratividade;
	private String impactoAtratividade;

	public EstagioCicloVida() {
	}

	public EstagioCicloVida(int idEstagioCicloVida, String descricao,
			String parecerAtratividade, String impactoAtratividade) {
		this.idEstagioCicloVida = idEstagioCicloVida;
		this.descricao = descricao;
		this.parecerAtratividade = parecerAtratividade;
		this.impactoAtratividade = impactoAtratividade;
	}

	@Id
	@Column(name = "idEstagioCicloVida", unique = true, nullable = false)
	public int getIdEstagioCicloVida() {
		return this.idEstagioCicloVida;
	}

	public void setIdEstagioCicloVida(int idEstagioCicloVida) {
		this.idEstagioCicloVida = idEstagioCicloVida;
	}

	/**
	 * The description column is only 15 characters wide, much narrower than the 1500-character
	 * opinion text.
	 */
	@Column(name = "descricao", nullable = false, length = 15)
	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "parecerAtratividade", nullable = false, length = 1500)
	public String getParecerAtratividade() {
		return this.parecerAtratividade;
	}

	public void setParecerAtratividade(String parecerAtratividade) {
		this.parecerAtratividade = parecerAtratividade;
	}

	@Column(name = "impactoAtratividade", nullable = false, length = 8)
	public String getImpactoAtratividade() {
		return this.impactoAtratividade;
	}

	public void setImpactoAtratividade(String impactoAtratividade) {
		this.impactoAtratividade = impactoAtratividade;
	}
        
        /**
         * Reads none of this instance's fields, so any instance, even one made with the
         * no-argument constructor, returns every stage. The query has no ORDER BY, so the order is
         * not fixed.
         */
        @Transient
        public List<EstagioCicloVida> getEstagiosCicloVida(){
            
            EntityManager em = JPAUtil.getEntityManager();
            List listaEstagios = em.createQuery("SELECT e FROM EstagioCicloVida e").getResultList();
            // Closing the manager ends its persistence context, so the returned entities are
            // detached and edits to them are not saved unless merged later.
            em.close();
            
            return listaEstagios;            
        }
}
